/*
 * Declares an empty class for app-wide settings, with no fields or methods.
 */
package com.dalbelix.android.config;

public class AppConfig {

}
