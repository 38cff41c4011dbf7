/*
 * Copies a collection into an array by walking its iterator and treats size() only as a first
 * guess. The array grows when the iterator yields more items than size() said and is trimmed when
 * it yields fewer. The second function fills the caller's array when it is big enough. Otherwise
 * it makes a new array of the same component type.
 */
package app.util

import java.util.Arrays
import java.lang.reflect.Array as JArray

@JvmField
val EMPTY_ARRAY = arrayOf<Any?>()

fun Collection<*>.toArray(): Array<Any?> {
  var i = 0
  var result: Array<Any?>
  
  val size = size

  if(size == 0) {
    result = EMPTY_ARRAY
  } else {
    val it = iterator()
    
    if(!it.hasNext()) {
      result = EMPTY_ARRAY
    } else {
      result = arrayOfNulls(size)
      while (true) {
        result[i++] = it.next()
        if(i >= result.size) {
          if(!it.hasNext()) {
            return result
          }
          
          // Grows by half again, e.g. i = 4 gives (13)>>>1 = 6. ushr reads 3i+1 as unsigned, so
          // the result stays right past Int.MAX_VALUE. Only at 2^32 does it wrap to a value no
          // greater than i, which sends the size to Int.MAX_VALUE - 2.
          var newSize = (i * 3 + 1).ushr(1)
          if(newSize <= i) {
            if(i >= Int.MAX_VALUE - 2) {
              throw OutOfMemoryError()
            }
            newSize = Int.MAX_VALUE - 2
          }
          
          result = Arrays.copyOf(result, newSize)
        } else if(!it.hasNext()) {
          return Arrays.copyOf(result, i)
        }
      }
    }
  }
  
  return result
}

fun Collection<*>.toArray(array: Array<Any?>?): Array<Any?> {
    if(array == null) throw NullPointerException()
    if(size == 0) {
      if(array.size > 0) array[0] = null
    } else {
      val it = iterator()
      
      if(!it.hasNext()) {
        if(array.size > 0) array[0] = null
      } else {
        var i = 0
        @Suppress("UNCHECKED_CAST")
        var result: Array<Any?> = if(this.size <= array.size) array else JArray.newInstance(array.javaClass.componentType, this.size) as Array<Any?>
        while (true) {
          result[i++] = it.next()
          if(i >= result.size) {
            if(!it.hasNext()) {
              return result
            }
            
            var newSize = (i * 3 + 1).ushr(1)
            if(newSize <= i) {
              if(i >= Int.MAX_VALUE - 2) {
                throw OutOfMemoryError()
              }
              newSize = Int.MAX_VALUE - 2
            }
            
            result = Arrays.copyOf(result, newSize)
          } else if(!it.hasNext()) {
            // When the items fit the given array, the slot after the last item is set to null, and
            // slots past it are left as they were.
            if(result === array) {
              array[i] = null
            } else { 
              result = Arrays.copyOf(result, i)
            }
            
            return result
          }
        }
      }
    }

    return array
}
