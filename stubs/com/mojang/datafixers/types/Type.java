// Stand-in for Mojang's DataFixerUpper Type: only passed through, as null.
package com.mojang.datafixers.types;

public class Type<A> {
}
