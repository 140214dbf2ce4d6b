/*
 * A single callback that hands over a boxed Boolean, which may be null.
 */
package com.example.sdklibrary.listener;

public interface TouchListener {
    void gettouchlistenersuccess(Boolean touched);
}
