// Stand-in for the Gensee SDK's ServiceType (no registry serves Gensee): the kind of room joined.
package com.gensee.common;

public enum ServiceType {
    ST_CASTLINE, ST_MEETING, ST_TRAINING
}
