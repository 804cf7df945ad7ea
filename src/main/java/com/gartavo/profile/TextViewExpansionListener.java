/*
 * Single-method callback interface; implementers react when showReadMore is called.
 */
package com.gartavo.profile;

public interface TextViewExpansionListener {
    void showReadMore();
}
