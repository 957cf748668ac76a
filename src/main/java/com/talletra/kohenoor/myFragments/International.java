package com.talletra.kohenoor.myFragments;

/**
 * The International page of the main screen.
 */
public class International extends NewsFragment {
}
