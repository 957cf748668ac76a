package com.talletra.kohenoor.myFragments;

/**
 * The National page of the main screen.
 */
public class National extends NewsFragment {
}
