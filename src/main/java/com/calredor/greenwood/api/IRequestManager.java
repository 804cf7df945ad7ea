/*
 * Accepts API requests through addRequest; connect opens the connection.
 */
package com.calredor.greenwood.api;

public interface IRequestManager {

    void addRequest(IApiRequest request);

    void connect();
}
