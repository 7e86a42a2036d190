/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.seltano.mobileid.A_History;

public class A_History {

    }
