// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not rebuilt: a speech error
// (the stand-in synthesizer completes without one).
package com.iflytek.cloud;

public class SpeechError {
}
