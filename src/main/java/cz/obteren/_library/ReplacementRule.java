package cz.obteren._library;

import java.util.regex.Pattern;

class ReplacementRule {
    private Pattern pattern;
    private String replacement;
    public ReplacementRule(String pattern, String replacement) {
      this(pattern, replacement, 0);
    }
    /**
     * flags is the Pattern flag set, and the two-argument form passes 0 for no flags. An invalid
     * pattern throws at construction time.
     */
    public ReplacementRule(String pattern, String replacement, int flags) {
      this.pattern = Pattern.compile(pattern, flags);
      this.replacement = replacement;
     }
  
}
