// Stand-in for DataFixerUpper's JsonOps, the one format the stand-in codecs use.
package com.mojang.serialization;

public enum JsonOps {
    INSTANCE
}
