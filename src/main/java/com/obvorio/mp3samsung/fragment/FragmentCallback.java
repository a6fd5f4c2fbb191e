/*
 * An interface with no methods, so implementing it adds no obligations.
 */
package com.obvorio.mp3samsung.fragment;

public interface FragmentCallback
{
}
