/*
 * A single success callback with the parsed goods reply.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.GoodIdsInfo;

public interface GoodIdsInfoListener {
    void getBackGoodsInfosuccess(GoodIdsInfo goodIdsInfo);
}
