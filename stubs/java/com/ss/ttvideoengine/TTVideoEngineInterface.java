// Stand-in for the TTVideoEngine video player SDK (com.ss.ttvideoengine), which is not rebuilt:
// a type only (the app passes it along).
package com.ss.ttvideoengine;

public interface TTVideoEngineInterface {
}
