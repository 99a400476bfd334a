/*
 * Declares an empty class with no fields or methods.
 */
package com.elvavel.sushichain.sprite;

public class SmallShrimp {}
