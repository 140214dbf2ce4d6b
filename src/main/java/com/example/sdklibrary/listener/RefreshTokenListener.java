/*
 * A single success callback; RefreshTokenUtils checks the reply's code itself.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.RefreshToken;

public interface RefreshTokenListener {
    void getnewtokensuccess(RefreshToken refreshToken);
}
