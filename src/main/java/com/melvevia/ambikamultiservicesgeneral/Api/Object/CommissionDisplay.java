package com.melvevia.ambikamultiservicesgeneral.Api.Object;

/**
 * The commission calculated for one real-API payment. It is only passed on to the confirm dialog;
 * no caller reads a field of it.
 */
public class CommissionDisplay {
}
