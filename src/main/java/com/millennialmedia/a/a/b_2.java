/*
 * Turns a reflected field into a name string by one of five conventions, each an enum constant
 * implementing the single method a of c_2. IDENTITY returns the field name as is. The others
 * either call two static helpers, one that capitalizes the first letter and one that inserts a
 * separator before capitals, or repeat that separator loop inline and then lower-case the result.
 * For someFieldName the constants give someFieldName, SomeFieldName, Some Field Name,
 * some_field_name and some-field-name.
 */
package com.millennialmedia.a.a;

import java.lang.reflect.Field;

public enum b_2
	    implements c_2
	{

	    IDENTITY {

	        @Override
	        public final String a(Field f)
	        {
	            return f.getName();
	        }

	    }
	,
	    UPPER_CAMEL_CASE {

	        @Override
	        public final String a(Field f)
	        {
	            return access$2300(f.getName());
	        }

	    }
	,
	    UPPER_CAMEL_CASE_WITH_SPACES {

	        @Override
	        public final String a(Field f)
	        {
	            return access$2300(access$2400(f.getName(), " "));
	        }

	    }
	,
	    LOWER_CASE_WITH_UNDERSCORES {

	        @Override
	        public final String a(Field f)
	        {
	            String name = f.getName();
	            StringBuilder translation = new StringBuilder();
	            for (int i = 0; i < name.length(); i++)
	            {
	                char character = name.charAt(i);
	                // The translation.length() != 0 test stops a leading capital from getting an
	                // underscore, but each later capital gets its own, so URL becomes u_r_l.
	                if (Character.isUpperCase(character) && translation.length() != 0)
	                {
	                    translation.append("_");
	                }
	                translation.append(character);
	            }

	            // Lower-casing waits until every separator is placed, because the upper-case test
	            // needs the original letters.
	            return translation.toString().toLowerCase();
	        }

	    }
	,
	    LOWER_CASE_WITH_DASHES {

	        @Override
	        public final String a(Field f)
	        {
	            String name = f.getName();
	            StringBuilder translation = new StringBuilder();

	            for (int i = 0; i < name.length(); i++)
	            {
	                char character = name.charAt(i);
	                // This is the same rule with a dash, so myHTTPPort becomes my-h-t-t-p-port.
	                if (Character.isUpperCase(character) && translation.length() != 0)
	                {
	                    translation.append("-");
	                }
	                translation.append(character);
	            }
	            return translation.toString().toLowerCase();
	        }

	    };

	    // Upper-cases the first letter, keeping any leading non-letter characters
	    static String access$2300(String name)
	    {
	        int i = 0;
	        StringBuilder leading = new StringBuilder();
	        // An empty name makes charAt(0) throw StringIndexOutOfBoundsException.
	        char character = name.charAt(0);
	        // Non-letters before the first letter go into leading, and the length() - 1 bound
	        // keeps the charAt(i) advance inside the string. For _count, leading is _ and the loop
	        // stops at c, index 1.
	        for (; i < name.length() - 1 && !Character.isLetter(character); i++, character = name.charAt(i))
	        {
	            leading.append(character);
	        }
	        if (i == name.length())
	        {
	            name = leading.toString();
	        }
	        else if (!Character.isUpperCase(character))
	        {
	            // This is reached only for a lower-case first letter, so an already capitalized
	            // name is returned as given.
	            char upper = Character.toUpperCase(character);
	            i++;
	            // The ternary avoids a substring past the end when the letter is last, so x
	            // becomes X and _count becomes _Count.
	            name = leading.append(i < name.length() ? upper + name.substring(i) : String.valueOf(upper)).toString();
	        }
	        return name;
	    }

	    // Inserts the separator before every upper-case letter except at the start
	    static String access$2400(String name, String separator)
	    {
	        StringBuilder translation = new StringBuilder();
	        for (int i = 0; i < name.length(); i++)
	        {
	            char character = name.charAt(i);
	            if (Character.isUpperCase(character) && translation.length() != 0)
	            {
	                translation.append(separator);
	            }
	            translation.append(character);
	        }
	        // Case is left untouched, and callers decide on capitalization.
	        return translation.toString();
	    }
}
