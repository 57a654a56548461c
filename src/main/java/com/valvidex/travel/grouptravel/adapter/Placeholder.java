/*
 * Declares an empty package-private class that has no members.
 */
package com.valvidex.travel.grouptravel.adapter;

class Placeholder {
}
