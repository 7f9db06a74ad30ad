// Stand-in for monq.jfa, written for this project.
package monq.jfa;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Xml {
    private static final Pattern ATTRIBUTE = Pattern.compile("([^\\s=]+)\\s*=\\s*\"([^\"]*)\"");

    /** The regex of one element <tag a="v" ...>content</tag> whose content holds no '<'. */
    public static String GoofedElement(String tag) {
        return "<" + tag + "(\\s[^>]*)?>[^<]*</" + tag + "\\s*>";
    }

    /** Puts each attribute's value under its name and the element's content under ">". */
    @SuppressWarnings("unchecked")
    public static void splitElement(Map m, StringBuffer yytext, int start) {
        String element = yytext.substring(start);
        int gt = element.indexOf('>');
        Matcher a = ATTRIBUTE.matcher(element).region(0, gt);
        while (a.find())
            m.put(a.group(1), a.group(2));
        m.put(">", element.substring(gt + 1, element.lastIndexOf('<')));
    }
}
