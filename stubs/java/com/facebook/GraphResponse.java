// Stand-in for the Facebook SDK (not rebuilt here): the reply that comes with a GraphRequest's result.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
