/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.syvanex.environment.bean;

public class FaBean {
}
