package com.syvanex.environment.event;

/**
 * An invoice was made.
 */
public class AddInvoiceEvent {
}
