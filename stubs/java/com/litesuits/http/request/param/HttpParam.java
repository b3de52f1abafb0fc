// Replacement for lite-http's HttpParam, written for this project from its callers:
// an empty marker interface that BaseBean implements.
package com.litesuits.http.request.param;

public interface HttpParam {
}
