/*
 * Receives a tutorial's key data after its view is tapped and hidden.
 */
package com.ixtevo.ftulibrary;

public interface IFTUListener
{
    void onFtuClicked(FtuKeyData keyData);
}
