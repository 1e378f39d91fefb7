package in.ac.lorretix.cfilt.common.data;

import java.io.Serializable;

/**
 * Marks the data classes that may be serialized.
 */
public interface SerializableData extends Serializable
{
}
