package com.tg.live.listener;

/**
 * A GET of the managers' builder: the fields go in the query.
 */
public class SimpleRequestV extends SimpleRequest {

    protected SimpleRequestV(String path) {
        super(path, false);
    }
}
