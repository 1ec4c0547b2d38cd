// Stand-in for FishBun's image adapter, which no reachable registry serves. The stand-in picker
// leaves the showing of images to the system's own picker, so the adapter has nothing to do.
package com.sangcomz.fishbun.a.a.a;

public class a_2
{
}
