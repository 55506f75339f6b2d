/*
 * Stand-in for the EMoney AEPS SDK's mini statement entry (a library that can't be had here).
 */
package com.roundpay.emoneylib.Object;

import java.io.Serializable;

public class MiniStatements implements Serializable {
}
