package com.torritra.interfaces;

/**
 * Tells the main screen whether the event data changed on the server, so the state call is made again.
 */
public interface MakeStateCallAPIInterface {
    void makeStateCallData(boolean callStateCallYesNo);
}
