package app.response;

import com.reyun.solar.engine.network.VolleyError;

import results.ValuePair;

/**
 * A request's parsed answer: first the result, second the error; one of them is null.
 */
public final class ParsedResponse extends ValuePair {
    public ParsedResponse(Object result) {
        super(result, null);
    }

    public ParsedResponse(VolleyError error) {
        super(null, error);
    }
}
