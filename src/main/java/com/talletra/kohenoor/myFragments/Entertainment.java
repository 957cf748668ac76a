package com.talletra.kohenoor.myFragments;

/**
 * The Entertainment page of the main screen.
 */
public class Entertainment extends NewsFragment {
}
