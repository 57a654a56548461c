/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valvidex.travel.order.adapter;

class Placeholder {
}
