/*
 * Callback that LoadingDialog invokes when the back key reaches it.
 */
package com.weldelia.businesstravel.ui;

public interface BackPressListener
{
    void onBackPressed();
}
