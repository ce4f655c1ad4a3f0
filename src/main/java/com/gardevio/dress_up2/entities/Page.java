/*
 * Declares an empty public class with no fields or methods.
 */
package com.gardevio.dress_up2.entities;

public class Page { 
}
