/*
 * Three states a shape block can be in; each new ShapeBlock starts EMPTY.
 */
package com.nordetix.shapecollage.jigsaw.model;

public enum BlockState
{

	NORMAL, EMPTY, SWITCH
}
