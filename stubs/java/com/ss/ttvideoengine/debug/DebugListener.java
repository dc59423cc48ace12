// Stand-in for the TTVideoEngine video player SDK (com.ss.ttvideoengine.debug), which is not
// rebuilt: a type only (the app passes it along).
package com.ss.ttvideoengine.debug;

public interface DebugListener {
}
