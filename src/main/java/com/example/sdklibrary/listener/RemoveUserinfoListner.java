/*
 * Passes back a position together with a list of saved accounts.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.SelectPhone;
import java.util.List;

public interface RemoveUserinfoListner {
    void removeuserinfosuccess(int position, List<SelectPhone> list);
}
