/*
 * Callback that takes fresh dashboard data as a plain Object, which the receiver must cast.
 */
package com.melvevia.ambikamultiservicesgeneral.Util;

/**
 * Receives fresh dashboard data: a CustomAllTypeService or a BalanceResponse.
 */
public interface RefreshCallBack {
    void onRefresh(Object object);
}
