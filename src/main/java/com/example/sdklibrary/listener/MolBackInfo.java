/*
 * A single success callback with the parsed MolPayBean reply.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.MolPayBean;

public interface MolBackInfo {
    void molBackInfoSuccess(MolPayBean molPayBean);
}
