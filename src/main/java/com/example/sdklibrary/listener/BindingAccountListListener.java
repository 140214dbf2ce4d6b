/*
 * Success gets the parsed binding-list bean; the error callback carries no details.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.BindingAccountListBean;

public interface BindingAccountListListener {
    void bindingAccountListSuccess(BindingAccountListBean bean);
    void bindingAccountListError();
}
