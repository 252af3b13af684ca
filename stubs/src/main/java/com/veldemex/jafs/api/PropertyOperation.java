package com.veldemex.jafs.api;

/** Stand-in for JAFS's PropertyOperation: how a food's amounts of a property add up. */
public enum PropertyOperation {
    FLAT,
    PERCENT
}
