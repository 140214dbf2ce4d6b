/*
 * Success gets the parsed reply; the error callback carries no details.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.Allbackinfo;

public interface AllbackinfoListener {
    void allbackinfosuccess(Allbackinfo allbackinfo);
    void allbackinfoerror();
}
