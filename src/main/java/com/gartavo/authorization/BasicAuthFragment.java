/*
 * Abstract subclass of BaseAuthFragment that AuthMainFragment extends; it adds no behavior.
 */
package com.gartavo.authorization;

public abstract class BasicAuthFragment extends BaseAuthFragment {

}
