(function () {
    var password = document.querySelector('input[type="password"]');
    var form = password.form || document.forms[0];
    var id = form.querySelector('input[type="text"], input[type="email"], input:not([type])');
    id.value = 'ID_VALUE';
    password.value = 'PASSWORD_VALUE';
    form.submit();
})();
