package com.zallevan.client.api;

/**
 * The answer of a cloud-app request: the response text, or an error text.
 */
public interface IRequestListener {

    void onSuccess(String data);

    void onError(String error);
}
