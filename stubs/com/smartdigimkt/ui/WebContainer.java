/** Stand-in for the SmartDigi SDK's WebContainer: a web container. */
package com.smartdigimkt.ui;

public class WebContainer {
}
