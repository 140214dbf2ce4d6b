package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.Bindphone;

public interface PhoneBindListener {
    void phonebindsucces(Bindphone bindphone);

    void phonebinderror();
}
