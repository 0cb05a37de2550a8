/*
 * Holds one face corner of the background mesh as zero-based indices into the parsed position,
 * texture-coordinate and normal lists.
 */
package galsavio.ganesh_3d_rotate;

class BackgroundFaceVertex {
     public            short normalIndex;
     public short positionIndex;
    public            short texCoordIndex;
        public BackgroundFaceVertex(BackgroundModel o, short position, short texCoord, short normal) {
            owner = o; positionIndex = position; texCoordIndex = texCoord; normalIndex = normal;
        }
        final BackgroundModel owner;
}
