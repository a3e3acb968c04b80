// Stand-in for the cloud-phone client core's SignContext (not in the tree): only the members this project calls.
package com.sq.api.sign;

/** The chain a Signer runs in; SignProcessor passes it through without calling it. */
public class SignContext {
}
