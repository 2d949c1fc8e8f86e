// Stand-in for Mojang's DataFixerUpper MapCodec: the blocks' codecs only pass through.
package com.mojang.serialization;

public class MapCodec<A> {
}
