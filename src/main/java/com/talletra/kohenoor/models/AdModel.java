package com.talletra.kohenoor.models;

/**
 * Named by ApiEndpoints only; no caller reads any of its fields.
 */
public class AdModel {
}
