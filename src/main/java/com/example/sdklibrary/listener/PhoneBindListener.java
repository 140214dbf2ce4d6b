/*
 * Success gets the parsed binding reply; the error callback carries no details.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.Bindphone;

public interface PhoneBindListener {
    void phonebindsuccess(Bindphone bindphone);

    void phonebinderror();
}
